package unnamed;

import java.util.List;

/**
 * A section of an {@link ExpandableSectionAdapter}: one header row, and the child rows shown under
 * it while the section is expanded.
 */
public interface ExpandableSection {
    List<?> getSectionChildren();
}
