// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.view.listener;

/** Undo bar shown after swiping cards away; only its UI-elements type is used here. */
public class UndoBarController {

    /** Describes the views of an undo bar. The project only stores instances of it. */
    public interface UndoBarUIElements {
    }
}
