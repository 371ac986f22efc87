package com.pridalia.coremodule;

/**
 * Raw resource ids that are bundled with this module.
 */
public final class R$raw {
    public static final int dma_shared_errors_gen = 2131820569;
}
