/*
 * Groups an author's quotes with a profession string. findWisdom uses a null profession to skip
 * the ads entry, so every real author needs a non-null one to be searchable.
 */
package st.hromlist.quotesasia.content;

import java.util.List;

/** An author's name and image are those of its quotes. */
public class Author {
    private final String authorProfession;
    private final List<Wisdom> authorContent;

    public Author(String authorProfession, List<Wisdom> authorContent) {
        this.authorProfession = authorProfession;
        this.authorContent = authorContent;
    }

    public String getAuthorProfession() {
        return authorProfession;
    }

    public List<Wisdom> getAuthorContent() {
        return authorContent;
    }
}
