// Stand-in for Play Games' SnapshotMetadata (com.google.android.gms.games.snapshot): a saved game's name.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String uniqueName;

    public SnapshotMetadata(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getUniqueName() {
        return uniqueName;
    }
}
