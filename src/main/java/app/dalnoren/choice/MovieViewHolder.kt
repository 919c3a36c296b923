package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.MovieBinding

/**
 * Keeps the binding so listeners such as ImageLoadListener2 can reach the row's views.
 */
class MovieViewHolder(movieBinding: MovieBinding) : RecyclerView.ViewHolder(movieBinding.root) {
    val binding  = movieBinding;
}
