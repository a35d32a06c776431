/*
 * Sample settings: two leaves, bounds 10 to 99, weights 40/40/20/0, so no division.
 */
package de.dralelia.brainstorm.expgenerator

private val samples = GenerationAttributes(
    nodes = 2,
    lowerBound = 10,
    upperBound = 99,
    additionProbability = 40,
    subtractionProbability = 40,
    multiplicationProbability = 20,
    divisionProbability = 0
)
