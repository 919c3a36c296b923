package it.mirko.rangeseekbar;

/** Stand-in for Range-SeekBar's (it.mirko.rangeseekbar) listener: told the range each time a thumb moves. */
public interface OnRangeSeekBarListener {
    void onRangeValues(RangeSeekBar rangeSeekBar, int start, int end);
}
