package net.bratavia.laserappraiser.browser.usecase;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GetPathUseCase {

  @Inject
  GetPathUseCase(ContentResolver contentResolver) {
    this.contentResolver = contentResolver;
  }

  public Observable<String> getRealPathFromUriObs(Uri contentUri) {
    return Observable.fromCallable(() -> getRealPathFromUriExec(contentUri))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Maps a document Uri to the path in the DATA column of the external images table, looked up by
   * MediaStore _ID; any other Uri to the DATA column of its own row.
   */
  private String getRealPathFromUriExec(Uri contentUri) {
    String[] column = {MediaStore.Images.Media.DATA};
    Cursor cursor;
    try {
      String wholeID = DocumentsContract.getDocumentId(contentUri);
      // The part after the first colon of the document ID is used as the _ID, or the whole ID
      // when it has no colon.
      String id = wholeID.substring(wholeID.indexOf(':') + 1);
      String sel = MediaStore.Images.Media._ID + "=?";

      cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              column, sel, new String[]{id}, null);
    } catch (IllegalArgumentException notADocumentUri) {
      // The photo picker and the media store hand out Uris of their own rows, which hold the path.
      cursor = contentResolver.query(contentUri, column, null, null, null);
    }
    // Stays empty when no row matches the id.
    String filePath = "";
    int columnIndex = cursor.getColumnIndex(column[0]);
    if (cursor.moveToFirst()) {
      filePath = cursor.getString(columnIndex);
    }
    cursor.close();
    return filePath;
  }

  private ContentResolver contentResolver;
}
