/*
 * Constant spec with first key 0xC2, second key 0x15 and size 16.
 */
package app.peq.coef;

public class CoefSpecG implements CoefSpec {

    @Override
    public int size() { return 16; }
    @Override
    public byte secondKey() { return (byte) 0x15; }
    @Override
    public byte firstKey() { return (byte) 0xC2; }
}
