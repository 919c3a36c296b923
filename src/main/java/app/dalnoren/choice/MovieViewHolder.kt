package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.MovieBinding

/**
 * Keeps the binding so listeners such as MovieCoverLoadListener can reach the row's views.
 */
class MovieViewHolder(movieBinding: MovieBinding) : RecyclerView.ViewHolder(movieBinding.root) {
    val binding  = movieBinding;
}
