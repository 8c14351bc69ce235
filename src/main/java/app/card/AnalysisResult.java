package app.card;

/**
 * The outcome of one photo analysis: ItemsResult (dishes found), ProductMissing (no food in the
 * photo) or LimitError (the scan failed or was refused).
 */
public abstract class AnalysisResult {
}
