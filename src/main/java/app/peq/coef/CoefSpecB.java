/*
 * Constant spec with first key 0xC8, second key 0x18 and size 128.
 */
package app.peq.coef;

public class CoefSpecB implements CoefSpec {

    @Override
    public int size() { return 128; }
    @Override
    public byte secondKey() { return (byte) 0x18; }
    @Override
    public byte firstKey() { return (byte) 0xC8; }
}
