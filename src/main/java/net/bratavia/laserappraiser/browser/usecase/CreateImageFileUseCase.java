/*
 * Creates an empty, uniquely named JPEG file in an injected pictures directory on an IO thread and
 * delivers it on the Android main thread. The name is JPEG_ plus the local date and time to the
 * second, then a random part from File.createTempFile, so two calls in the same second still get
 * distinct files.
 */
package net.bratavia.laserappraiser.browser.usecase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

public class CreateImageFileUseCase {

  @Inject
  CreateImageFileUseCase(@Named("PicturesDir") File picturesDir) {
    this.picturesDir = picturesDir;
  }

  public Observable<File> createImageFileObs() {
    return Observable.fromCallable(this::createImageFileExec)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private File createImageFileExec() throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    // An IOException here, such as for a missing directory, reaches subscribers as onError.
    return File.createTempFile(imageFileName, ".jpg", picturesDir);
  }

  private File picturesDir;

}
