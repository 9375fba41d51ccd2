/*
 * Constant spec with first key 0x51, second key 0x14 and size 8.
 */
package app.peq.coef;

public class CoefSpecE implements CoefSpec {

    @Override
    public int size() { return 8; }
    @Override
    public byte secondKey() { return (byte) 0x14; }
    @Override
    public byte firstKey() { return (byte) 0x51; }
}
