package edu.ralnono.cse.lol;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Reads the line segments of an SVG file's paths into the current level as a road.
 */
public class Svg {
	private static final Pattern PATH = Pattern.compile("<path[^>]*?\\sd=\"([^\"]*)\"");
	private static final Pattern TOKEN = Pattern.compile("[MLml]|-?[0-9.]+(?:e-?[0-9]+)?");

	/**
	 * Each point (px, py) of the file's move and line commands (M, L, m, l) goes to (xposeX +
	 * px*stretchX, xposeY - py*stretchY), and each segment becomes a static edge with no sprite as
	 * user data. The road's right end is the finish line.
	 */
	public static void importLineDrawing(String file, float density, float elasticity, float friction, float stretchX, float stretchY, float xposeX, float xposeY) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		Body road = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		EdgeShape edge = new EdgeShape();
		fd.shape = edge;
		Matcher path = PATH.matcher(Gdx.files.internal(file).readString());
		while (path.find()) {
			Matcher token = TOKEN.matcher(path.group(1));
			String command = "M";
			float px = 0, py = 0, lastX = 0, lastY = 0;
			boolean started = false;
			while (token.find()) {
				if (Character.isLetter(token.group().charAt(0))) {
					command = token.group();
					continue;
				}
				float dx = Float.parseFloat(token.group());
				token.find();
				float dy = Float.parseFloat(token.group());
				boolean relative = Character.isLowerCase(command.charAt(0));
				px = relative ? px + dx : dx;
				py = relative ? py + dy : dy;
				float x = xposeX + px * stretchX, y = xposeY - py * stretchY;
				if (started && (command.equals("L") || command.equals("l"))) {
					edge.set(lastX, lastY, x, y);
					road.createFixture(fd);
					Level.sCurrent.addRoadSegment(lastX, lastY, x, y);
				}
				else {
					// Pairs after a move are line-tos.
					command = relative ? "l" : "L";
				}
				started = true;
				lastX = x;
				lastY = y;
			}
		}
		edge.dispose();
	}
}
