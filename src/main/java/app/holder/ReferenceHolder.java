/*
 * Pairs a fixed ReferenceSource with a mutable slot for a loaded AdResponse.
 */
package app.holder;

import app.response.AdResponse;

public final class ReferenceHolder {
    public AdResponse loadedAd;
    public final ReferenceSource source;

    public ReferenceHolder(ReferenceSource source) {
        this.source = source;
    }
}
