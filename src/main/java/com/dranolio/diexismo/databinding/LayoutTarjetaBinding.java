/*
 * Binds the card layout's views to typed fields. Both inflate overloads inflate the layout
 * unattached, may add it to the parent, and pass the root to bind. bind looks up each child by id
 * and builds a binding only when all seven are found. The fields are final and are set once, in
 * the private constructor.
 */
package com.dranolio.diexismo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolio.diexismo.R;

public final class LayoutTarjetaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBandera;

  @NonNull
  public final TextView tvcambio;

  @NonNull
  public final TextView tvfrecuencia;

  @NonNull
  public final TextView tvhorario;

  @NonNull
  public final TextView tvlenguaje;

  @NonNull
  public final TextView tvnombre;

  @NonNull
  public final TextView tvpais;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * child lookup has succeeded.
   */
  private LayoutTarjetaBinding(@NonNull CardView rootView, @NonNull ImageView ivBandera,
      @NonNull TextView tvcambio, @NonNull TextView tvfrecuencia, @NonNull TextView tvhorario,
      @NonNull TextView tvlenguaje, @NonNull TextView tvnombre, @NonNull TextView tvpais) {
    this.rootView = rootView;
    this.ivBandera = ivBandera;
    this.tvcambio = tvcambio;
    this.tvfrecuencia = tvfrecuencia;
    this.tvhorario = tvhorario;
    this.tvlenguaje = tvlenguaje;
    this.tvnombre = tvnombre;
    this.tvpais = tvpais;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand. A caller passing true for
    // attachToParent must also pass a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.layout_tarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTarjetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // For example, if tvhorario is absent, the error names tvhorario, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.ivBandera;
      ImageView ivBandera = ViewBindings.findChildViewById(rootView, id);
      if (ivBandera == null) {
        break missingId;
      }

      id = R.id.tvcambio;
      TextView tvcambio = ViewBindings.findChildViewById(rootView, id);
      if (tvcambio == null) {
        break missingId;
      }

      id = R.id.tvfrecuencia;
      TextView tvfrecuencia = ViewBindings.findChildViewById(rootView, id);
      if (tvfrecuencia == null) {
        break missingId;
      }

      id = R.id.tvhorario;
      TextView tvhorario = ViewBindings.findChildViewById(rootView, id);
      if (tvhorario == null) {
        break missingId;
      }

      id = R.id.tvlenguaje;
      TextView tvlenguaje = ViewBindings.findChildViewById(rootView, id);
      if (tvlenguaje == null) {
        break missingId;
      }

      id = R.id.tvnombre;
      TextView tvnombre = ViewBindings.findChildViewById(rootView, id);
      if (tvnombre == null) {
        break missingId;
      }

      id = R.id.tvpais;
      TextView tvpais = ViewBindings.findChildViewById(rootView, id);
      if (tvpais == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView, or it throws ClassCastException.
      return new LayoutTarjetaBinding((CardView) rootView, ivBandera, tvcambio, tvfrecuencia,
          tvhorario, tvlenguaje, tvnombre, tvpais);
    }
    // This line is reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
