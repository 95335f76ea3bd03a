/*
 * Run by FolderSelectListener after the selected bucket changes.
 */
package app.mixer.selection;

public interface SelectionListener {
    public abstract void onSelectionChanged();
}
