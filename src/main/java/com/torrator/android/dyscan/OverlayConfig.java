package com.torrator.android.dyscan;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * What one pass of the tracker found: the boxes to draw (data) in their colour (style: green once the
 * number and expiry are stable), the stable number and expiry, and the frame they came from.
 */
public final class OverlayConfig {
    public final List<Candidate> data;
    public final int style;
    public final OverlayData number;
    public final CardExpiry expiry;
    public final List<Candidate> candidates;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean multipleHits;
    public final ByteBuffer frame;

    public OverlayConfig(List<Candidate> data, OverlayData number, CardExpiry expiry, List<Candidate> candidates,
                         boolean primaryFlag, boolean secondaryFlag, boolean multipleHits, ByteBuffer frame) {
        this.data = data;
        this.number = number;
        this.expiry = expiry;
        this.candidates = candidates;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.multipleHits = multipleHits;
        this.frame = frame;
        this.style = number != null && expiry != null ? Colors.GREEN : Colors.WHITE;
    }
}
