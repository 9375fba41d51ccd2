/*
 * Holds a dotted version string and orders versions part by part. compareTo splits both strings on
 * dots, pads the shorter one with "0" parts, compares parts numerically when both parse as int and
 * case-insensitively otherwise. equals is defined as compareTo returning 0, and hashCode mirrors
 * those same rules so equal versions hash alike, e.g. "1.0" and "1". isValid is a separate check
 * that the numeric parts add up to more than zero.
 */
package com.quarinia.audio.util;

public class Version
    implements Comparable<Version>
{
    /**
     * Never null, which the constructor guarantees.
     */
    private String version;

    public Version( final String version )
    {
        if( version == null )
        {
            throw new IllegalArgumentException("Version can not be null");
        }
        this.version = version;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a Version; "1.0" equals
     * "1" and "1.A" equals "1.a".
     */
    @Override
    public boolean equals(final Object o)
    {
        boolean equals = false;
        if( this == o )
        {
            equals = true;
        }
        else if( o == null )
        {
            /*no-op*/
        }
        else if( getClass() == o.getClass() )
        {
            final Version other = (Version) o;
            equals = compareTo( other ) == 0;
        }
        return equals;
    }

    @Override
    public int hashCode()
    {
        // Follows compareTo(): trailing zero parts are ignored, numeric parts hash by value and
        // other parts hash case-insensitively.
        final String[] parts = get().split("\\.");
        int length = parts.length;
        // Drops trailing parts that hash to zero, e.g. "1.0.0" keeps only "1", so it hashes like
        // "1".
        while( length > 0 && partHash( parts[length - 1] ) == 0 )
        {
            length--;
        }
        // Example: "1.2" gives 31 * (31 * 1 + 1) + 2 = 994, and "1.2.0" gives the same 994.
        int hash = 1;
        for( int i = 0; i < length; i++ )
        {
            hash = 31 * hash + partHash( parts[i] );
        }
        return hash;
    }

    /**
     * A numeric part hashes to its int value, so "01" and "1" agree as compareTo sees them; other
     * parts fold each char through upper then lower case, the same per-character rule
     * compareToIgnoreCase uses.
     */
    private static int partHash( final String part )
    {
        try
        {
            return Integer.parseInt( part );
        }
        catch( NumberFormatException e )
        {
            int hash = 0;
            for( int i = 0; i < part.length(); i++ )
            {
                hash = 31 * hash + Character.toLowerCase( Character.toUpperCase( part.charAt( i ) ) );
            }
            return hash;
        }
    }

    public final String get()
    {
        return this.version;
    }

    /**
     * Any version sorts after null. Example: "1.10" against "1.9" compares 10 with 9 and returns
     * 1; "1.0" against "1" pads with "0" and returns 0.
     */
    @Override
    public int compareTo( final Version o )
    {
        int compareResult = 0;
        if( o == null )
        {
            compareResult = 1;
        }
        else
        {
            final String[] thisParts = get().split("\\.");
            final String[] thatParts = o.get().split("\\.");
            final int length = Math.max(
                    thisParts.length,
                    thatParts.length );
            for( int i = 0; i < length; i++ )
            {
                // Padding missing parts with "0" is what makes trailing zero parts not count.
                String thisPart = i < thisParts.length ? thisParts[i] : "0";
                String thatPart = i < thatParts.length ? thatParts[i] : "0";
                try
                {
                    int thisIntPart = Integer.parseInt(thisPart);
                    int thatIntPart = Integer.parseInt(thatPart);
                    if (thisIntPart < thatIntPart) {
                        compareResult = -1;
                        break;
                    } else if (thisIntPart > thatIntPart) {
                        compareResult = 1;
                        break;
                    } else if (thisIntPart == thatIntPart) {
                        continue;
                    }
                }
                catch( NumberFormatException e )
                {
                    int thisStringPart = thisPart.compareToIgnoreCase(thatPart);
                    if( thisStringPart < 0 )
                    {
                        compareResult = -1;
                        break;
                    }
                    else if( thisStringPart > 0 )
                    {
                        compareResult = 1;
                        break;
                    }
                }
            }
        }
        return compareResult;
    }

    /**
     * Sums every non-empty numeric part after trimming and is true only when the sum is above
     * zero: "0.0" is false and "0.1" is true. A non-numeric part such as "beta" throws
     * NumberFormatException.
     */
    public boolean isValid()
    {
        boolean isValid = false;
        int rollingValue = 0;
        String[] tokens = get().split("\\.");
        for (int i = 0; i < tokens.length; i++)
        {
            String token = tokens[i].trim();
            if (!token.isEmpty())
            {
                rollingValue += Integer.parseInt(token);
            }
        }
        if( rollingValue > 0 )
        {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Wraps the raw string, so it is meant for logs and not for parsing back.
     */
    @Override
    public String toString()
    {
        return "Version{version='" + version + "'}";
    }
}
