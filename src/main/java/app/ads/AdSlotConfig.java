/*
 * A plain mutable holder. Its three fields start at zero until they are set.
 */
package app.ads;

/**
 * Where MediaGridAdapter puts ad cells: at most limit ads, one after every interval items,
 * counted from position offset.
 */
public class AdSlotConfig {
    public int limit;
    public int interval;
    public int offset;
}
