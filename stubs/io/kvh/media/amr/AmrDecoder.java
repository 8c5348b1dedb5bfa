// Stands in for the AMR-NB codec's decoder (io.kvh.media.amr.AmrDecoder, a native library that no
// registry here serves). Only its start-up is called; there is nothing to set up here.
package io.kvh.media.amr;

public class AmrDecoder {
    public static void init() {
    }
}
