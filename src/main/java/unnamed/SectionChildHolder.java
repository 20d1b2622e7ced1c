package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of a child row of an {@link ExpandableSectionAdapter}. */
public abstract class SectionChildHolder extends RecyclerView.ViewHolder {

    public SectionChildHolder(View itemView) {
        super(itemView);
    }
}
