package d0;

/** Stands in for Play Core's ReviewInfo: what a review request hands to the review flow. */
public abstract class a_2 {
}
