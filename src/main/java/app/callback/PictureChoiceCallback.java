/*
 * Callback contract handing back a chosen local picture result together with accompanying text.
 */
package app.callback;

import com.fentedex.baselib.entities.LocalPictureResult;

public interface PictureChoiceCallback {

    void onPictureChosen(LocalPictureResult localPictureResult, String text);
}
