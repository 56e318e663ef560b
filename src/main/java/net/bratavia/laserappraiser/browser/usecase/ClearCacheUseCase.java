/*
 * Frees space in an injected cache directory on an IO thread and emits true when the pass ends. If
 * the directory's total size is over 12 MB, or over 2 MB while external storage has under 5% free,
 * every top-level entry is deleted. Otherwise only the top-level entries that alone exceed 2 MB
 * are removed. Measuring and deleting both recurse through subdirectories.
 */
package net.bratavia.laserappraiser.browser.usecase;

import android.os.Environment;
import android.os.StatFs;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class ClearCacheUseCase {

  @Inject
  ClearCacheUseCase(@Named("CacheDir") File cacheDir) {
    this.cacheDir = cacheDir;
  }

  public Observable<Boolean> clearCacheObs() {
    return Observable.fromCallable(this::clearCacheExec)
        .subscribeOn(Schedulers.io());
  }

  private boolean clearCacheExec() {
    if (cacheDir.isDirectory()) {
      File[] files = cacheDir.listFiles();
      long size = dirSize(cacheDir);
      // For example, 3 MB of cache with 4% free storage clears everything, while 3 MB with 20%
      // free keeps entries of 2 MB or less.
      if (size > TWELVE_MB || (size > TWO_MB && getAvailableMemory() < 5.0)) {
        for (File file : files) {
          deleteRecursive(file);
        }
      } else {
        for (File file : files) {
          if (file != null) {
            if (dirSize(file) > TWO_MB) {
              deleteRecursive(file);
            }
          }
        }
      }
    }
    // Emits true even when the directory is missing or nothing was deleted.
    return true;
  }

  private long dirSize(File dir) {
    long result = 0;

    // A plain file counts as its own length, so top-level files are measured as well as folders.
    if (dir.isFile()) return dir.length();

    if (dir.exists()) {
      File[] fileList = dir.listFiles();

      for (File file : fileList) {
        if (file.isDirectory())
          result += dirSize(file);
        else
          result += file.length();
      }
    }

    return result;
  }

  // Percentage of free space on external storage
  private float getAvailableMemory() {
    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long availMem = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    long totalMem = stat.getTotalBytes();
    // For example, 8 GB free of 64 GB gives 12.5.
    return ((float) availMem / (float) totalMem) * 100;
  }

  private void deleteRecursive(File file) {
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      for (File child : files) {
        deleteRecursive(child);
      }
    }
    // Children go first because File.delete fails on a non-empty directory, and a false return is
    // ignored.
    file.delete();
  }

  private File cacheDir;

  private static final int TWO_MB = 2097152;
  private static final int TWELVE_MB = TWO_MB * 6;

}
