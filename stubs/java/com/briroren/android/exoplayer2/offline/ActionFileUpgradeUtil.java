// Stand-in for the player fork's ActionFileUpgradeUtil: it reads no legacy action file.
package com.briroren.android.exoplayer2.offline;

import java.io.File;
import java.io.IOException;

/** Moves the downloads of a legacy action file into a download index. */
public final class ActionFileUpgradeUtil {

    /** Gives the id of a download request. */
    public interface DownloadIdProvider {
        String getId(DownloadRequest downloadRequest);
    }

    private ActionFileUpgradeUtil() {}

    /**
     * Does nothing when there is no action file. The stand-in cannot read one: an existing file
     * fails the upgrade, and is deleted when {@code deleteOnFailure} is set.
     */
    public static void upgradeAndDelete(File actionFilePath, DownloadIdProvider downloadIdProvider,
            DefaultDownloadIndex downloadIndex, boolean deleteOnFailure,
            boolean addNewDownloadsAsCompleted) throws IOException {
        if (!actionFilePath.exists()) {
            return;
        }
        if (deleteOnFailure) {
            actionFilePath.delete();
        }
        throw new IOException("Legacy action files are not read: " + actionFilePath);
    }
}
