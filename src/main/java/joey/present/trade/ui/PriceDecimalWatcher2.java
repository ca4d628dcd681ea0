/*
 * Text watcher with the same two-decimal rule, for a second input. It deletes the digit right
 * after the second decimal whenever more follow the first dot.
 */
package joey.present.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceDecimalWatcher2 implements TextWatcher {
   final JYTspcView view;

   PriceDecimalWatcher2(JYTspcView jYTspcView) {
      this.view = jYTspcView;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      String text = editable.toString();
      int dotIndex = text.indexOf(".");
      // "5.678" has its dot at 1 with three digits after, so "8" at index 4 goes and "5.67" stays.
      // The dotIndex > 0 test skips text that starts with a dot.
      if(dotIndex > 0 && text.length() - dotIndex - 1 > 2) {
         editable.delete(dotIndex + 3, dotIndex + 4);
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
