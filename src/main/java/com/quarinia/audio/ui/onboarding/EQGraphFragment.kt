/*
 * Inflates the graph layout through data binding and returns its root view, binding no variables
 * and keeping no reference to the binding.
 */
package com.quarinia.audio.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentGraphBinding

class EQGraphFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_graph, container, false) as FragmentGraphBinding
        return binding.root
    }
}
