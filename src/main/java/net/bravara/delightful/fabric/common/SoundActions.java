/*
 * Holds the two shared SoundAction keys, one for filling a bucket and one for emptying it, each
 * naming its moment with a plain string.
 */
package net.bravara.delightful.fabric.common;

import net.bravara.delightful.fabric.fluids.SoundAction;

public final class SoundActions {
    private SoundActions() {}

    public static final SoundAction BUCKET_FILL = new SoundAction("bucket_fill");

    public static final SoundAction BUCKET_EMPTY = new SoundAction("bucket_empty");
}
