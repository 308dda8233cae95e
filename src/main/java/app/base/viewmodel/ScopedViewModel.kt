package app.base.viewmodel

import androidx.lifecycle.ViewModel
import e.b.n.a_2

open class ScopedViewModel : ViewModel() {
    val helper = a_2()

    /**
     * Runs once when the owner discards this ViewModel; helper.c follows super.
     */
    override fun onCleared() {
        super.onCleared()
        helper.c()
    }

}
