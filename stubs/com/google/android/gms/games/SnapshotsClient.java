// Stand-in for Play Games' SnapshotsClient (com.google.android.gms.games): saved games are kept in memory by
// name. With one device there are no conflicts. The saved-games view is an intent for the Play Games app.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    public static final int DISPLAY_LIMIT_NONE = -1;
    public static final int RESOLUTION_POLICY_MANUAL = -1;
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    private final Map<String, byte[]> saved = new HashMap<>();

    SnapshotsClient() {
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return data == null;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * Only the title goes into the intent. The add, delete and limit arguments are ignored here;
     * Play Games applies them.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SAVED_GAMES").putExtra("title", title));
    }

    /**
     * The conflict policy is ignored.
     */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        byte[] data = saved.get(fileName);
        if (data == null && !createIfNotFound) {
            return Tasks.forException(new IllegalStateException("No saved game " + fileName));
        }
        Snapshot snapshot = new Snapshot(new SnapshotMetadata(fileName), new SnapshotContents(data == null ? new byte[0] : data));
        return Tasks.forResult(new DataOrConflict<>(snapshot));
    }

    /**
     * The metadata change is ignored here; Play Games applies it on commit.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        try {
            saved.put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
            return Tasks.forResult(snapshot.getMetadata());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
