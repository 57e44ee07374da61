/*
 * Starts a level with toLevel(0, 1) and reads the map layer's private fields by name. It checks
 * the card screens, enemy movement, damage to the base, coin rewards, the blast's starting size
 * and target selection.
 */
package com.zalvetro;

import static org.junit.Assert.*;

import com.zalvetro.control.GameControl;
import com.zalvetro.object.sprite.ActtackObject;
import com.zalvetro.object.sprite.EnemySpx;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.sprite.Player;
import com.zalvetro.object.sprite.bullets.BulletSprite1;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** J9 level start, J13 targets and obstacles, J14 waves, on map 1. */
public class FightTest extends PlayBase {
	/**
	 * Fields are looked up by name through reflection, so renaming them in the map layer breaks
	 * these helpers at run time.
	 */
	List<EnemySpx> enemies() {
		return get(map(), "enemyList");
	}

	Map<?, MineSpx> towers() {
		return get(map(), "mineSpxMap");
	}

	@Test
	public void weaponCardsThenPlay() {
		toLevel(0, 1);
		Object game = scene();
		// The first tap advances cardIndex from 0 to 1 while gameStatus stays at 2; the second tap
		// leads to playing, status 4.
		assertEquals(0, (int) get(game, "cardIndex"));
		host.tap(564, 413);
		assertEquals(1, (int) get(game, "cardIndex"));
		assertEquals(2, GameControl.gameStatus);
		host.tap(564, 413);
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
	}

	/** Enemies walk the path to the base and hurt it; a tower then kills them for coins. */
	@Test
	public void wavesHurtBaseOrPayCoins() {
		toLevel(0, 1);
		cards();
		waitFor("first enemy", 20000, () -> !enemies().isEmpty());
		EnemySpx e = enemies().get(0);
		float x = e.map_x;
		Player base = get(map(), "player");
		waitFor("base hit", 60000, () -> base.hp < 10);
		// By the time the base has lost hp, the first enemy must have died or moved to a smaller
		// map_x.
		assertTrue(e.isDead || e.map_x < x);
		// No tower has been built yet at this point, and the coins must still be 300.
		assertEquals(300, map().menoy);
		host.tap(430, 430);
		host.tap(351, 429);
		waitFor("a kill", 60000, () -> map().menoy > 100);
	}

	/** Issue 17 find 7: tower 2's blast (image 380 px wide) shows 50 px wide when it goes off. */
	@Test
	public void blastStartsFiftyPixelsWide() {
		toLevel(0, 1);
		cards();
		host.tap(430, 430);
		host.tap(507, 429); // tower 2 on (5,5)
		List<?> bullets = get(map(), "bulletList");
		waitFor("a blast", 60000, () -> bullets.stream().anyMatch(b -> b instanceof BulletSprite1));
		BulletSprite1 blast = (BulletSprite1) bullets.stream().filter(b -> b instanceof BulletSprite1).findFirst().get();
		// The growth speed is four times the gap from the start scale to the full one.
		float start = (Float) get(blast, "maxScale") - (Float) get(blast, "scaleSpeed") / 4;
		assertEquals(50, 380 * start, 0.5);
	}

	/** Issue 7 fault 1: selecting a target drew from an empty GameData.yOff and threw. */
	@Test
	public void targetEnemyAndBreakObstacle() {
		toLevel(0, 1);
		cards();
		host.tap(274, 430); // tower 1 on (3,5), beside the crate on (3,6)
		host.tap(195, 429);
		int coins = map().menoy;
		// The crate is found by its grid cell, hIndex 6 and vIndex 3, the (3,6) named in the tap
		// comment.
		ActtackObject crate = ((Map<?, ActtackObject>) get(map(), "mapObjectList")).values().stream()
				.filter(o -> o.grid.hIndex == 6 && o.grid.vIndex == 3).findFirst().get();
		host.tap(274, 472);
		assertSame(crate, get(map(), "actObject"));
		assertTrue(crate.isSelect);
		waitFor("enemy in view", 60000, () -> enemies().stream().anyMatch(n -> !n.isDead && n.absY > 150 && n.absY < 450));
		EnemySpx e = enemies().stream().filter(n -> !n.isDead && n.absY > 150 && n.absY < 450).findFirst().get();
		host.tap(e.absX, e.absY - 30);
		// A tap near an enemy moves the target from the crate to that enemy.
		assertSame(e, get(map(), "actObject"));
		host.waitMs(500);
		host.tap(274, 472);
		waitFor("crate broken", 60000, () -> !((Map<?, ?>) get(map(), "mapObjectList")).containsValue(crate));
		// Breaking the crate must either add towers or pay at least 50 per cell it covered, so a
		// two-cell crate needs coins + 100.
		waitFor("coins or towers", 3000, () -> towers().size() > 1 || map().menoy >= coins + crate.cellCount * 50);
	}
}
