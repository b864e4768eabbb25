/*
 * An immutable set of four recipe counts, given together at construction and read through getters.
 */
package app.model;

/**
 * The number of recipes for each keto phase and for all phases.
 */
public class KetoPhaseCounts {
    private int phase1Count;
    private int phase2Count;
    private int phase3Count;
    /**
     * Passed in by the caller rather than computed here from the three phase counts.
     */
    private int allPhasesCount;

    /**
     * The arguments go in phase order: 1, 2, 3, then all phases.
     */
    public KetoPhaseCounts(int phase1Count, int phase2Count, int phase3Count, int allPhasesCount) {
        this.phase1Count = phase1Count;
        this.phase2Count = phase2Count;
        this.phase3Count = phase3Count;
        this.allPhasesCount = allPhasesCount;
    }

    public int getPhase1Count() {
        return phase1Count;
    }

    public int getPhase2Count() {
        return phase2Count;
    }

    public int getPhase3Count() {
        return phase3Count;
    }

    public int getAllPhasesCount() {
        return allPhasesCount;
    }
}
