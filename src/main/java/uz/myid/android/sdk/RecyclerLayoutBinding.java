/*
 * Holds the views of one layout: a LinearLayoutCompat root, a RecyclerView and an
 * AppCompatTextView. It reports the root through the ViewBinding2 contract. It does no view lookup
 * itself; callers pass in views they have already found.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding implements ViewBinding2 {
   @NonNull
   public final LinearLayoutCompat rootLayout;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final AppCompatTextView titleText;

   public RecyclerLayoutBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootLayout;
   }
}
