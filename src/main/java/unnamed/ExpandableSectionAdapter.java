package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A list of sections, each a header row followed, while the section is expanded, by its child
 * rows. Sections start collapsed. After notifyDataSetChanged() the rows are built again from the
 * sections list, which keeps the expanded state of the sections still in it.
 */
public abstract class ExpandableSectionAdapter<H extends SectionHeaderHolder, C extends SectionChildHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ExpandableSection> sections;
    private final Set<ExpandableSection> expandedSections = Collections.newSetFromMap(new IdentityHashMap<>());

    /** One entry per adapter row: the section for a header row, else the child item. */
    private final List<Object> rows = new ArrayList<>();
    /** For a child row, its index in its section's children; -1 for a header row. */
    private final List<Integer> childIndexes = new ArrayList<>();

    public ExpandableSectionAdapter(List<? extends ExpandableSection> sections) {
        this.sections = sections;
        buildRows();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildRows();
            }
        });
    }

    public abstract H createHeaderHolder(ViewGroup parent);

    public abstract void bindHeaderHolder(H holder, int position, ExpandableSection section);

    public abstract C createChildHolder(ViewGroup parent);

    public abstract void bindChildHolder(C holder, int index, Object child);

    private void buildRows() {
        rows.clear();
        childIndexes.clear();
        if (sections == null) return;
        expandedSections.retainAll(new ArrayList<ExpandableSection>(sections));
        for (ExpandableSection section : sections) {
            rows.add(section);
            childIndexes.add(-1);
            if (expandedSections.contains(section)) {
                List<?> children = section.getSectionChildren();
                for (int i = 0; i < children.size(); i++) {
                    rows.add(children.get(i));
                    childIndexes.add(i);
                }
            }
        }
    }

    private ExpandableSection sectionAt(int position) {
        if (position < 0 || position >= rows.size() || childIndexes.get(position) >= 0) return null;
        return (ExpandableSection) rows.get(position);
    }

    public boolean isSectionExpandedAt(int position) {
        ExpandableSection section = sectionAt(position);
        return section != null && expandedSections.contains(section);
    }

    /** Shows the children of the section whose header is at this position. */
    public void expandSectionAt(int position) {
        ExpandableSection section = sectionAt(position);
        if (section == null || !expandedSections.add(section)) return;
        List<?> children = section.getSectionChildren();
        for (int i = 0; i < children.size(); i++) {
            rows.add(position + 1 + i, children.get(i));
            childIndexes.add(position + 1 + i, i);
        }
        notifyItemRangeInserted(position + 1, children.size());
    }

    /** Hides the children of the section whose header is at this position. */
    public void collapseSectionAt(int position) {
        ExpandableSection section = sectionAt(position);
        if (section == null || !expandedSections.remove(section)) return;
        int count = 0;
        while (position + 1 < rows.size() && childIndexes.get(position + 1) >= 0) {
            rows.remove(position + 1);
            childIndexes.remove(position + 1);
            count++;
        }
        notifyItemRangeRemoved(position + 1, count);
    }

    @Override
    public int getItemViewType(int position) {
        return childIndexes.get(position) < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            H holder = createHeaderHolder(parent);
            holder.adapter = this;
            return holder;
        }
        return createChildHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (childIndexes.get(position) < 0) {
            bindHeaderHolder((H) holder, position, (ExpandableSection) rows.get(position));
        } else {
            bindChildHolder((C) holder, childIndexes.get(position), rows.get(position));
        }
    }
}
