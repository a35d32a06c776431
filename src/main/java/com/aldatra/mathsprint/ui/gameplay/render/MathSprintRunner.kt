/*
 * Turns character-grid frames of a small runner sprite into colored pixel lists and paints them on
 * a canvas. buildPixels runs once per frame at file load and maps each character to a color and a
 * body part; drawSprite then draws each pixel as a square. Pixels tagged with a limb part can be
 * shifted vertically when drawn, which animates arms and legs.
 */
package com.aldatra.mathsprint.ui.gameplay.render

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color

val frameOne = listOf(
	"....CCCCCCCC....",
	"...CCCCCCCCCC...",
	"...CCCCCCCCCC...",
	"...HHHHHHHHHH...",
	"...HSSSSSSSSH...",
	"....SSSSSSSS....",
	"....SSSSSSSS....",
	".....SSSSSS.....",
	"......SSSS......",
)

val frameTwo = listOf(
	"..CCCCCCCC......",
	".CCCCCCCCC......",
	"CCCCCCCCCCC.....",
	"CCCCCCHHHHH.....",
	"CCSSSSSSHHH.....",
	"..SSSSSSHH......",
	"..SSSSSS........",
	"....SSSSSS......",
	"......SSSS......",
)

val frameThree = listOf(
	"..AATTTTTTTTDD..",
	"..AATTTTTTTTDD..",
	"..AATTTTTTTTDD..",
	"..AATTTTTTTTDD..",
	"..AATTTTTTTTDD..",
	"...TTTTTTTTTT...",
	"...UUUU..VVVV...",
	"...UUUU..VVVV...",
	"...UUUU..VVVV...",
	"...LLLL..GGGG...",
	"...LLLL..GGGG...",
	"...LLLL..GGGG...",
	"...LLLL..GGGG...",
	"..MMMMM..NNNNN..",
	"..MMMMM..NNNNN..",
)

val onePixels = buildPixels(0, frameOne)
val twoPixels = buildPixels(0, frameTwo)
/**
 * Reversing each row flips the frame horizontally, so column x maps to 15 - x. For example, the
 * 'C' at column 0 of the third row lands in column 15.
 */
val twoMirroredPixels = buildPixels(0, frameTwo.map { it.reversed() })

// The body sits directly below the head rows.
val threePixels = buildPixels(frameOne.size, frameThree)

/**
 * Skips '.' as transparent and adds rowOffset to each y, returning pixels in row-major order,
 * which is also their drawing order. It throws IllegalArgumentException for a row that isn't 16
 * wide and IllegalStateException for an unmapped character.
 */
fun buildPixels(rowOffset: Int, rows: List<String>): ArrayList<SpritePixel> {
	val pixels = arrayListOf<SpritePixel>()
	rows.forEachIndexed { yIndex, row ->
		require(row.length == 16) { "Runner row \"$row\" is ${row.length} wide, expected 16" }
		row.forEachIndexed { xIndex, pixel ->
			if (pixel == '.') return@forEachIndexed
			// Only A, D, G, L, M and N pixels belong to a movable part; every other character is
			// Fixed and never shifts.
			val (color, part) = when (pixel) {
				'A' -> Color(0xFFF3C6A5) to Part.LeftArm
				'C' -> Color(0xFF2F6FE0) to Part.Fixed
				'D' -> Color(0xFFF3C6A5) to Part.RightArm
				'G' -> Color(0xFF2451C9) to Part.RightLeg
				'H' -> Color(0xFF1A1A1A) to Part.Fixed
				'L' -> Color(0xFF2451C9) to Part.LeftLeg
				'M' -> Color(0xFFE23B3B) to Part.LeftLeg
				'N' -> Color(0xFFE23B3B) to Part.RightLeg
				'S' -> Color(0xFFF3C6A5) to Part.Fixed
				'T' -> Color(0xFFE23B3B) to Part.Fixed
				'U' -> Color(0xFF2451C9) to Part.Fixed
				'V' -> Color(0xFF2451C9) to Part.Fixed
				else -> error("Unknown runner pixel '$pixel'")
			}
			pixels += SpritePixel(xIndex, yIndex + rowOffset, color, part)
		}
	}
	return pixels
}

/**
 * When onlyPart is null, every pixel is drawn; otherwise only pixels of that part are drawn.
 * Offsets are in sprite-pixel units.
 */
fun drawSprite(
	drawX: Float,
	pixelSize: Float,
	drawY: Float,
	paint: AndroidPaint,
	canvas: Canvas,
	legOffsetY: Int,
	armOffsetY: Int,
	pixels: ArrayList<SpritePixel>,
	onlyPart: Part?,
) {
	pixels.forEach { pixel ->
		if (onlyPart != null && pixel.part != onlyPart) return@forEach
		// Offsets are subtracted from y, so a positive value moves a part up. LeftLeg and RightArm
		// follow legOffsetY, while RightLeg and LeftArm follow armOffsetY.
		val (offsetX, offsetY) = when (pixel.part) {
			Part.LeftLeg -> Pair(0, -legOffsetY)
			Part.RightLeg -> Pair(0, -armOffsetY)
			Part.LeftArm -> Pair(0, -armOffsetY)
			Part.RightArm -> Pair(0, -legOffsetY)
			Part.Fixed -> Pair(0, 0)
		}
		// With drawX = 100 and pixelSize = 4, a pixel at x = 3 gives left = 112. A LeftLeg pixel
		// at y = 10 with legOffsetY = 1 gives top = drawY + 36.
		val left = drawX + (pixel.x + offsetX) * pixelSize
		val top = drawY + (pixel.y + offsetY) * pixelSize
		paint.color = pixel.color
		// The shared paint is overwritten for every pixel, so the caller's color and alpha are not
		// kept.
		paint.alpha = 1f
		canvas.drawRect(
			Rect(
				left = left,
				top = top,
				right = left + pixelSize,
				bottom = top + pixelSize,
			),
			paint,
		)
	}
}
