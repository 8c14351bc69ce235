package review;

/** Stands in for Play Core's ReviewInfo: what a review request hands to the review flow. */
public abstract class ReviewInfo {
}
