package com.quarinia.audio.ui.presets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.databinding.LayoutGenreSelectItemBinding

/**
 * Lists every genre with its own selection flag. The selection lives only in this adapter and is
 * read back through getSelectedGenres.
 */
class GenreSelectorAdapter(
        genresList: List<BasicGenre>,
        initialSelectedGenres: List<BasicGenre>?) :
        RecyclerView.Adapter<GenreSelectorAdapter.GenreViewHolder>() {

    companion object {
        private const val TAG = "GenreSelectorAdapter"
    }

    /**
     * If true only one item can be selected at a time
     */
    private var singleSelection: Boolean = false

    /**
     * A list of all the possible genre items which can be selected
     */
    private val mSelectableGenresList: List<SelectableGenre> = convertToSelectableList(genresList)

    /**
     * This must stay below the mSelectableGenresList declaration. Properties and init blocks run
     * in declaration order, so the list has to exist before preselection runs.
     */
    init {
        updateInitialSelection(initialSelectedGenres)
    }

    /**
     * Should convert the given genres list into a [SelectableGenre] object so that it can hold selection state
     *
     * @param genres the list of [BasicGenre] to convert
     * @return the converted list
     */
    private fun convertToSelectableList(genres: List<BasicGenre>): List<SelectableGenre> {
        val selectableGenresList = mutableListOf<SelectableGenre>()
        for (genre in genres)
            selectableGenresList.add(SelectableGenre(genre))
        return selectableGenresList
    }

    /**
     * Toggle the selection state of the item and notify the UI to get updated
     *
     * @param selectableGenre the [SelectableGenre] object to update selection for
     */
    private fun toggleSelection(selectableGenre: SelectableGenre?) {
        selectableGenre?.let {
            //if single selection is required then deselect all items except current item
            if (!it.isSelected && singleSelection) {
                for (item in mSelectableGenresList) {
                    if (item != selectableGenre) {
                        item.isSelected = false
                    }
                }
            }
            it.toggleSelection()
            // Every row is rebound because in single selection rows other than the tapped one may
            // have changed.
            notifyDataSetChanged()
        }
    }

    /**
     * If any genres are already selected then updates the initial selection state of the relevant items
     *
     * @param initialSelectedGenres the list of genres which needs to be preselected
     */
    private fun updateInitialSelection(initialSelectedGenres: List<BasicGenre>?) {
        // A null list means nothing is preselected.
        if (initialSelectedGenres == null)
            return
        for (genre in initialSelectedGenres) {
            // Matching is by id. Ids not in the adapter are ignored. If the adapter holds repeated
            // ids, only the first match is marked because of the break.
            val (genreId) = genre
            for (selectableGenre in mSelectableGenresList) {
                if (selectableGenre.genre.genreId == genreId) {
                    selectableGenre.isSelected = true
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mSelectableGenresList.size
    }

    /**
     * Provides all the currently selected genres
     *
     * @return an [ArrayList] of [BasicGenre] which are currently selected
     */
    fun getSelectedGenres(): ArrayList<BasicGenre> {
        // Builds a new list each call, in adapter order rather than tap order. It is empty when
        // nothing is selected.
        val selectedList = ArrayList<BasicGenre>()
        for (selectableGenre in mSelectableGenresList) {
            if (selectableGenre.isSelected) {
                selectedList.add(selectableGenre.genre)
            }
        }
        return selectedList
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val selectableGenre = mSelectableGenresList[position]
        holder.bindItem(selectableGenre, position)
        // Holders are recycled, so the click listener is replaced on every bind to capture this
        // position's item.
        holder.itemView.setOnClickListener {
            toggleSelection(selectableGenre)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val viewDataBinding = LayoutGenreSelectItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
        return GenreViewHolder(viewDataBinding)
    }

    /**
     * Inner class [SelectableGenre] holds a [BasicGenre] object and its [SelectableGenre.isSelected]
     * status. We need this object inside the [GenreSelectorAdapter] because this adapter can be
     * used for multi selection since it takes the currently selected [BasicGenre] objects.
     *
     */
    inner class SelectableGenre(val genre: BasicGenre) {

        /**
         * Holds the current selection state of the [SelectableGenre.genre]
         *
         */
        var isSelected: Boolean = false

        /**
         * Toggle the current selection state of this object
         *
         */
        fun toggleSelection() {
            isSelected = !isSelected
        }
    }

    /**
     * Listener for genre selection events.
     */
    interface OnItemSelectedListener {

        fun onItemSelected(genre: SelectableGenre)
    }

    class GenreViewHolder(private val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {

        fun bindItem(selectableGenre: SelectableGenre, position: Int) {
            // This cast relies on onCreateViewHolder always creating holders with
            // LayoutGenreSelectItemBinding.
            val binding = (viewDataBinding as LayoutGenreSelectItemBinding)
            binding.container.isSelected = selectableGenre.isSelected
            binding.genreTitle.text = selectableGenre.genre.name
            binding.genreTitle.isSelected = selectableGenre.isSelected
            // INVISIBLE keeps the tick's space, so the row layout does not shift when selection
            // changes.
            binding.tick.visibility = if (selectableGenre.isSelected) View.VISIBLE else View.INVISIBLE

        }
    }
}
