/*
 * Resolves a picked contact URI to a phone number for a video call setting. setFromContact acts
 * only when the set type matches the CONTACT type and a URI is given. It then reads the contact's
 * _id through the content resolver, queries the phone data rows with that contact_id and takes
 * data1 from the first row. Exceptions are logged and swallowed, so the result always carries the
 * set type and the phone number stays null when nothing is found.
 */
package app.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult;
import com.dalmero.screen.colorcall.data.model.VideoCallSetType;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class ContentResolverContactSetter implements VideoCallContactSetter {
  private final Context context;

  public ContentResolverContactSetter(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  /**
   * Returns null for a null URI, a null or empty cursor, or a missing _id column. Only the first
   * row is used.
   */
  private final String resolvePhoneNumber(Uri uri) {
    if (uri == null) {
      return null;
    }

    String phoneNumber = null;
    Cursor contactCursor = context.getContentResolver().query(uri, null, null, null, null);
    Integer idColumnIndex;

    if (contactCursor == null) {
      idColumnIndex = null;
    } else {
      idColumnIndex = contactCursor.getColumnIndex("_id");
    }

    if (contactCursor != null && contactCursor.moveToFirst()) {
      if (idColumnIndex != null && idColumnIndex >= 0) {
        String contactId = contactCursor.getString(idColumnIndex);
        // Throws if the id cell is null; setFromContact catches this and the phone number stays
        // unset.
        Intrinsics.checkNotNullExpressionValue(contactId, "id");
        phoneNumber = queryPhoneNumber(contactId);
      }
    }

    if (contactCursor != null) {
      contactCursor.close();
    }

    return phoneNumber;
  }

  /**
   * When a contact has several numbers, only the first row the provider returns is used. The
   * result is null if there are no rows or the data1 column is absent.
   */
  private final String queryPhoneNumber(String contactId) {
    Cursor phonesCursor = context.getContentResolver().query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        null,
        "contact_id = ?",
        new String[]{contactId},
        null
    );

    Integer phoneColumnIndex;

    if (phonesCursor == null) {
      phoneColumnIndex = null;
    } else {
      phoneColumnIndex = phonesCursor.getColumnIndex("data1");
    }

    String phoneNumber = null;

    if (phonesCursor != null && phonesCursor.moveToFirst()) {
      if (phoneColumnIndex != null && phoneColumnIndex >= 0) {
        phoneNumber = phonesCursor.getString(phoneColumnIndex);
      }
    }

    if (phonesCursor != null) {
      phonesCursor.close();
    }

    return phoneNumber;
  }

  @Override
  @SuppressLint("Range")
  public Object setFromContact(VideoCall videoCall, VideoCallSetType videoCallSetType, Uri contactUri,
      Continuation<? super SetVideoCallResult> continuation) {

    SetVideoCallResult result = new SetVideoCallResult();

    try {
      // Builds a fresh CONTACT set type only to compare its type value with the given one.
      if (Intrinsics.areEqual(new VideoCallSetType(VideoCallSetType.VideoCallType.CONTACT).getType(), videoCallSetType.getType())
          && contactUri != null) {
        String phoneNumber = resolvePhoneNumber(contactUri);
        result.setPhoneNumber(phoneNumber);
        Logger.INSTANCE.log(Intrinsics.stringPlus(">>>>>>>>>>>getPhoneNumber: ", phoneNumber));
      }
    } catch (Exception ex) {
      Logger.INSTANCE.log("Error Set Contact");
    }

    // Set outside the try, so the type is still returned after a failed lookup.
    result.setVideoCallSetType(videoCallSetType);

    // Returned directly without suspending, even though a Continuation is passed in.
    return result;
  }
}
