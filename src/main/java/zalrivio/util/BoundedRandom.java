/*
 * Returns uniform ints in [0, a_bound) from 31 random bits; a_bound must be positive.
 */
package zalrivio.util;

import java.util.Random;

public final class BoundedRandom extends Random {

    public final int nextBelow(int a_bound) {
        int m_raw;
        int m_randn;

        while (true) {
            m_raw = next(31);
            m_randn = m_raw % a_bound;
            // A negative sum means int overflow, so m_raw fell in the last incomplete block of
            // a_bound values and is redrawn.
            if (((m_raw - m_randn) + (a_bound - 1)) >= 0) return m_randn;
        }
    }

}
