/*
 * Constant spec with first key 0xC2, second key 0x34 and size 8.
 */
package app.peq.coef;

public class CoefSpecI implements CoefSpec {

    @Override
    public int size() { return 8; }
    @Override
    public byte secondKey() { return (byte) 0x34; }
    @Override
    public byte firstKey() { return (byte) 0xC2; }
}
