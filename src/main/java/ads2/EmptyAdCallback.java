package ads2;

import f3.p_2;

/**
 * Its only override, a(), does nothing.
 */
public final class EmptyAdCallback extends p_2 {
    @Override
    public final void a() {
    }
}
