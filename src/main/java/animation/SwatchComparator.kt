package animation

import androidx.palette.graphics.Palette

/**
 * Orders swatches ascending by population, so Collections.min picks the lowest.
 */
internal val SwatchComparator = compareBy<Palette.Swatch> {
    it.population
}
