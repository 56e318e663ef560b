/*
 * Prepares a photo for upload and posts it to a server as a multipart form.
 * prepareImageForUploadObs decodes the image at a power-of-two sample size, writes it as a
 * quality-30 JPEG into the injected cache directory, copies the source EXIF orientation onto it,
 * and emits the copy's path, or the original path if any step fails. uploadImageObs takes a file
 * path such as that result, builds a service from the server host, and posts the file with a
 * vehicle id.
 */
package net.bratavia.laserappraiser.browser.usecase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import net.bratavia.laserappraiser.shared.LAServiceHelper;
import net.bratavia.laserappraiser.shared.retrofit.LAService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class UploadImageUseCase {

  @Inject
  UploadImageUseCase(@Named("CacheDir") File cacheDir) {
    this.cacheDir = cacheDir;
  }

  /**
   * A null path fails at once with a bare Throwable. Otherwise both the work and its delivery run
   * on IO schedulers, so the result isn't handed to the main thread.
   */
  public Observable<String> prepareImageForUploadObs(String path) {
    return path == null
        ? Observable.error(new Throwable())
        : Observable.fromCallable(() -> prepareImageForUploadExec(path))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io());
  }

  public Observable<Response<ResponseBody>> uploadImageObs(String filePath,
                                                           String vehicleId,
                                                           String serverHost) {
    // The service base is the host up to and including its last slash, so a/b/c becomes a/b/. With
    // no slash, lastIndexOf gives -1 and the base is empty.
    LAService service = LAServiceHelper.createLAService(
        serverHost.substring(0, serverHost.lastIndexOf("/") + 1));
    File file = new File(filePath);
    // The file's bytes are read when the request body is written, not here.
    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part img = MultipartBody.Part.createFormData("image",file.getName(), fileBody);
    MultipartBody.Part vehicle = MultipartBody.Part.createFormData("vehicleId", vehicleId);
    return service.postImage(img, vehicle)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * A null from scaling leaves the original path as the result.
   */
  private String prepareImageForUploadExec(String path) {
    String scaledPath = createScaledImage(path);
    if (scaledPath != null) {
      path = scaledPath;
    }
    return path;
  }

  // Writes a downscaled JPEG copy of the image and returns its path, or null on failure
  private String createScaledImage(String path) {
    Bitmap bitmap = decodeSampledBitmapFromPath(path);
    if (bitmap != null) {
      File tempFile;
      FileOutputStream fos;

      try {
        // Each call adds a new uniquely named file under the same CacheDir binding that
        // ClearCacheUseCase measures and prunes.
        tempFile = File.createTempFile("lascaledimage", ".jpg", cacheDir);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }

      try {
        fos = new FileOutputStream(tempFile);

        // Write the bitmap to a file with specified JPEG compression
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
        fos.flush();
        fos.close();

        // Bitmap.compress writes no EXIF data, so the orientation tag is read from the source and
        // copied. Without it, viewers that honor the tag would show the copy unrotated.
        ExifInterface exifInterface = new ExifInterface(path);
        String originalOrientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        // A source without an orientation tag leaves the copy without one.
        if (originalOrientation != null) {
          exifInterface = new ExifInterface(tempFile.getAbsolutePath());
          exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, originalOrientation);

          // Write the new orientation preference to disk
          exifInterface.saveAttributes();
        }

        return tempFile.getAbsolutePath();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        return null;
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

  // Creates a bitmap with an in-memory-set sample size from the given path
  private Bitmap decodeSampledBitmapFromPath(String path) {
    if (path == null) {
      return null;
    }
    final BitmapFactory.Options options = new BitmapFactory.Options();

    // Calculate inSampleSize. First decode with inJustDecodeBounds=true to check dimensions
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
    // outHeight, so the full image isn't loaded here.
    BitmapFactory.decodeFile(path, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    // Returns null if the file can't be decoded, which createScaledImage treats as failure.
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * For a 4000x3000 photo the halves are 2000 and 1500. Both exceed 800 at size 1, so it doubles
   * to 2. Then 1000 and 750 fail the check, so the result is 2 and the bitmap decodes near
   * 2000x1500. An image with width 1000 and height 600 stays at 1, because its half width, 500, is
   * not above 800.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > REQUIRED_SIZE || width > REQUIRED_SIZE) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) > REQUIRED_SIZE
          && (halfWidth / inSampleSize) > REQUIRED_SIZE) {
        // Doubling keeps the value a power of two, which BitmapFactory would otherwise round down
        // to.
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }

  private File cacheDir;

  /**
   * Pixel edge that decides both whether to sample at all and when the doubling stops. A larger
   * value yields bigger, less reduced copies.
   */
  private static final int REQUIRED_SIZE = 800;

}
