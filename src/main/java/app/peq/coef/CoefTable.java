/*
 * A lazily created single instance lists ten CoefSpec constants and returns the size that belongs
 * to a pair of key bytes. The constructor refills the shared static list, and lookup scans it in
 * insertion order.
 */
package app.peq.coef;

import java.util.ArrayList;
import java.util.List;

public class CoefTable {

    private static CoefTable instance = null;

    private static CoefSpecE specE = new CoefSpecE();
    private static CoefSpecF specF = new CoefSpecF();
    private static CoefSpecG specG = new CoefSpecG();
    private static CoefSpecH specH = new CoefSpecH();
    private static CoefSpecI specI = new CoefSpecI();

    private static CoefSpecC specC = new CoefSpecC();
    private static CoefSpecD specD = new CoefSpecD();
    private static CoefSpecB specB = new CoefSpecB();
    private static CoefSpecA specA = new CoefSpecA();
    private static CoefSpecJ specJ = new CoefSpecJ();

    private static List<CoefSpec> specs = new ArrayList<>();

    /**
     * No two of these specs share the same key pair, so at most one can match in lookup.
     */
    private CoefTable() {
        specs = new ArrayList<>();
        specs.add(specE);
        specs.add(specF);
        specs.add(specG);
        specs.add(specH);
        specs.add(specI);
        specs.add(specC);
        specs.add(specD);
        specs.add(specB);
        specs.add(specA);
        specs.add(specJ);
    }

    public static CoefTable getInstance() {
        if (instance == null) {
            instance = new CoefTable();
        }

        return instance;
    }

    // Returns the size of the spec matching both keys, or -1 if none matches
    public int lookup(byte first, byte second) {
        // Example: lookup((byte) 0xC2, (byte) 0x16) skips specE, specF and specG, reaches specH
        // and returns 32. lookup((byte) 0xC8, (byte) 0x14) matches nothing and returns -1.
        for (int i = 0; i < specs.size(); i++) {
            if (specs.get(i).firstKey() == first
                    && specs.get(i).secondKey() == second)
                return specs.get(i).size();
        }

        return -1;
    }
}
