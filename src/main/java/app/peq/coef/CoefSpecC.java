/*
 * Constant spec with first key 0xC8, second key 0x16 and size 32.
 */
package app.peq.coef;

public class CoefSpecC implements CoefSpec {

    @Override
    public int size() { return 32; }
    @Override
    public byte secondKey() { return (byte) 0x16; }
    @Override
    public byte firstKey() { return (byte) 0xC8; }
}
