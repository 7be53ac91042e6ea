// Stand-in for Play Games' SnapshotMetadataChange (com.google.android.gms.games.snapshot): the stand-in keeps no
// description, cover image or played time, so only the empty change is offered.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();

    private SnapshotMetadataChange() {
    }
}
