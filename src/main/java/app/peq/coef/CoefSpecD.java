/*
 * Constant spec with first key 0xC8, second key 0x17 and size 64.
 */
package app.peq.coef;

public class CoefSpecD implements CoefSpec {

    @Override
    public int size() { return 64; }
    @Override
    public byte secondKey() { return (byte) 0x17; }
    @Override
    public byte firstKey() { return (byte) 0xC8; }
}
