package net.bratavia.laserappraiser.browser.usecase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

public class GetPdfInputStreamUseCase {

  @Inject
  GetPdfInputStreamUseCase() {}

  public Observable<InputStream> getPdfInputStreamObs(String urlStr) {
    return Observable.fromCallable(() -> getPdfInputStreamExec(urlStr))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Only an HTTP 200 response yields a buffered stream over the body. Any other code releases the
   * connection and fails with an IOException, as an Observable can't carry null. The caller owns
   * closing the stream.
   */
  private InputStream getPdfInputStreamExec(String urlStr) throws IOException {
    URL url = new URL(urlStr);
    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

    int responseCode = urlConnection.getResponseCode();
    if (responseCode != HttpURLConnection.HTTP_OK) {
      urlConnection.disconnect();
      throw new IOException("HTTP " + responseCode);
    }
    return new BufferedInputStream(urlConnection.getInputStream());
  }
}
