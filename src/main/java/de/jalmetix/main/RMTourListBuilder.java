/*
 * Turns an RMTourFilters instance into a list of matching tour shape IDs. build starts from either
 * the selected activity classes or the "tours" category. It then ANDs on each enabled difficulty
 * and range condition and runs one database query ordered by name. The text search is applied
 * afterwards in Java by loading each returned shape and matching its name, so the result keeps the
 * query's order.
 */
package de.jalmetix.main;

import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RMTourListBuilder {
    private ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
    /**
     * Read again on every build call, so changes made to the same RMTourFilters after construction
     * affect later builds.
     */
    private RMTourFilters tourFilters = null;

    public RMTourListBuilder(RMTourFilters tourFilters) {
        this.tourFilters = tourFilters;
    }

    /**
     * ORs together one equality test per selected difficulty, matching both the numeric code and
     * the German word, so tours stored with either form match. For {false, true, true} it yields
     * difficulty "2" OR "mittel" OR "3" OR "schwer". It returns null when no flag is set.
     */
    private FilterExpression buildDifficultyFilterExpression() {
        boolean[] input = tourFilters.getTourDifficultyFilter();
        String[] englishFilters = new String[]{
                "1", "2", "3"
        };
        String[] germanFilters = new String[]{
                "leicht", "mittel", "schwer"
        };
        FilterExpression res = null;

        // input is a three-element copy, matching the length of both lookup arrays.
        for(int i = 0; i < input.length; i++) {
            if(input[i]) {
                // The first selected difficulty starts the expression, and each later one is ORed
                // onto it.
                if(res == null) {
                    res = shapeDatabaseAPI.filterByAttributeValueEquals("difficulty", englishFilters[i]);
                }
                else {
                    res = res.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("difficulty", englishFilters[i]));
                }

                res = res.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("difficulty", germanFilters[i]));
            }
        }

        return res;
    }

    public List<BigInteger> build() {
        FilterExpression filter;

        // Create class filter
        if(tourFilters.isActivityTypeFilterEnabled()) {
            // When types are selected, the base filter matches those classes instead of the whole
            // "tours" category.
            filter = Utils.createFilterExpressionForListOfClasses(tourFilters.getActivityTypeFilter());
        }
        else {
            filter = Utils.createFilterExpressionForCategory("tours");
        }

        // Optional: Add tour difficulty filter
        if(tourFilters.isTourDifficultyFilterEnabled()) {
            FilterExpression difficultyFilterExpression = buildDifficultyFilterExpression();

            // isTourDifficultyFilterEnabled already requires one or two flags to be set, so this
            // check only covers a result with no selection.
            if(difficultyFilterExpression != null) {
                filter = filter.FilterAnd(difficultyFilterExpression);
            }
        }

        // Optional: Add min duration filter
        if(tourFilters.isMinDurationFilterEnabled()) {
            // Each enabled bound is ANDed on separately. Setting only a minimum leaves the maximum
            // side open, and the reverse is also true.
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueGreaterOrEqual(
                            "duration",
                            tourFilters.getMinDurationFilter()
                    )
            );
        }

        // Optional: Add max duration filter
        if(tourFilters.isMaxDurationFilterEnabled()) {
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueLessOrEqual(
                            "duration",
                            tourFilters.getMaxDurationFilter()
                    )
            );
        }

        // Optional: Add min distance filter
        if(tourFilters.isMinDistanceFilterEnabled()) {
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueGreaterOrEqual(
                            "length",
                            tourFilters.getMinDistanceFilter()
                    )
            );
        }

        // Optional: Add max distance filter
        if(tourFilters.isMaxDistanceFilterEnabled()) {
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueLessOrEqual(
                            "length",
                            tourFilters.getMaxDistanceFilter()
                    )
            );
        }

        // Optional: Add min altitude filter
        if(tourFilters.isMinAltitudeFilterEnabled()) {
            // Both altitude bounds test the "max_m" attribute. A range of 1000 to 2000 therefore
            // keeps tours whose max_m lies between those values.
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueGreaterOrEqual(
                            "max_m",
                            tourFilters.getMinAltitudeFilter()
                    )
            );
        }

        // Optional: Add max altitude filter
        if(tourFilters.isMaxAltitudeFilterEnabled()) {
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueLessOrEqual(
                            "max_m",
                            tourFilters.getMaxAltitudeFilter()
                    )
            );
        }

        // Optional: Add min ascent filter
        if(tourFilters.isMinAscentFilterEnabled()) {
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueGreaterOrEqual(
                            "ascent",
                            tourFilters.getMinAscentFilter()
                    )
            );
        }

        // Optional: Add max ascent filter
        if(tourFilters.isMaxAscentFilterEnabled()) {
            filter = filter.FilterAnd(
                    shapeDatabaseAPI.filterByAttributeValueLessOrEqual(
                            "ascent",
                            tourFilters.getMaxAscentFilter()
                    )
            );
        }

        // Filter shapes
        ShapeIDArray shapeIds = shapeDatabaseAPI.filterShapes(
                filter,
                shapeDatabaseAPI.orderByName(true),
                0l
        );

        // Apply search filter
        List<BigInteger> result = new ArrayList<>();
        ShapeObject shapeObject = null;
        // Every ID from the query is loaded here because the search needs each shape's name. When
        // no search is active, all IDs pass unchanged.
        for(int i = 0; i < shapeIds.size(); i++) {
            BigInteger shapeId = shapeIds.get(i);
            shapeObject = shapeDatabaseAPI.getShapeObject(shapeId);

            // With an active search, shapes whose name is null or empty are dropped, because
            // stringContainsSearchFilter rejects them.
            if(
                    !tourFilters.isSearchFilterEnabled() ||
                    tourFilters.stringContainsSearchFilter(shapeObject.getName())
            ) {
                result.add(shapeId);
            }
        }

        return result;
    }
}
