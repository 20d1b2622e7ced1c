package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a section header of an {@link ExpandableSectionAdapter}. A click on the row
 * toggles the section unless {@link #togglesOnClick()} is overridden to return false, in which case
 * the subclass calls {@link #expand()} and {@link #collapse()} itself.
 */
public abstract class SectionHeaderHolder extends RecyclerView.ViewHolder {

    /** Set by the adapter when it creates the holder. */
    ExpandableSectionAdapter<?, ?> adapter;

    public SectionHeaderHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (togglesOnClick()) {
                if (isExpanded()) collapse();
                else expand();
            }
        });
    }

    public boolean togglesOnClick() {
        return true;
    }

    public boolean isExpanded() {
        return adapter != null && adapter.isSectionExpandedAt(getAdapterPosition());
    }

    public void expand() {
        if (adapter != null) adapter.expandSectionAt(getAdapterPosition());
    }

    public void collapse() {
        if (adapter != null) adapter.collapseSectionAt(getAdapterPosition());
    }
}
