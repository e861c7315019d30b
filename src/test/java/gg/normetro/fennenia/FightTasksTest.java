package gg.normetro.fennenia;

import static gg.normetro.fennenia.Run.ASLEEP;
import static gg.normetro.fennenia.Run.AWAKE;
import static gg.normetro.fennenia.Run.FIGHT;
import static gg.normetro.fennenia.Run.SAFE_SPOT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FightTasksTest
{
    private static final String AT_FENNENIA = FIGHT + SAFE_SPOT + "npcs: [" + AWAKE + "], ";
    private static final String ITEMS = "items: {385: {name: 'Shark', actions: ['Eat'], price: 900, tradable: true},"
            + " 1303: {name: 'Rune longsword', price: 18000, tradable: true}, 1751: {name: 'Blue dragonhide', price: 1900, tradable: true},"
            + " 4170: {name: 'Slayer staff', slot: 'WEAPON'}, 8013: {name: 'Teleport to house'}, 11785: {name: 'Crossbow', slot: 'WEAPON'},"
            + " 11804: {name: 'Godsword', price: 9000000, tradable: true}, 2436: {name: 'Super combat potion(4)'}}, ";
    private static final String FIREBOMB = "projectiles: [{id: 1481, target: {x: 2275, y: 4030}}], ";

    @Test
    void fleesToTheHouseAndStartsTheBankingTripWhenOutOfFood()
    {
        Run run = new Run(AT_FENNENIA + ITEMS + "boosted: {HITPOINTS: 40, PRAYER: 50}, inventory: [{id: 8013}]").running(false).ticks(1);

        assertTrue(run.did("Flee", "enter house"));
        assertTrue(run.plugin.isRunning());
        assertTrue(run.did("Walking to bank", "walk to (3139, 3632, 0)"));

        Run healthy = new Run(AT_FENNENIA + ITEMS + "boosted: {PRAYER: 50}, inventory: [{id: 8013}]").running(false).ticks(1);
        assertFalse(healthy.did("Flee", ""));
        assertFalse(healthy.plugin.isRunning());

        String low = AT_FENNENIA + ITEMS + "tickCount: 100, boosted: {HITPOINTS: 30, PRAYER: 50}, config: {eatAtHP: 20}, inventory: [{id: 2436}, {id: 8013}], ";
        assertTrue(new Run(low + "events: [{tick: 102, type: 'hitsplat'}]").ticks(2).did("Flee", "enter house"));
        assertFalse(new Run(low).ticks(2).did("Flee", ""));
    }

    @Test
    void flicksProtectionAndTheWeaponsPrayersThenDisablesThemWhenSheIsGone()
    {
        Run run = new Run(AT_FENNENIA + ITEMS + "equipment: [{id: 11785}], weaponStyles: {11785: 'RANGE'}, varbits: {5451: 1}").ticks(1);
        assertTrue(run.did("Pray", "flick [PROTECT_FROM_MAGIC, RIGOUR]"));

        run.world.npcs.get(0).dead = true;
        run.ticks(1);
        assertTrue(run.did("Pray", "disable all prayers"));
        assertTrue(run.world.prayers.isEmpty());
    }

    @Test
    void meleePrayersFollowTheirUnlockAndThePrayerLevel()
    {
        assertTrue(new Run(AT_FENNENIA).ticks(1).did("Pray", "flick [PROTECT_FROM_MAGIC, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES]"));
        assertTrue(new Run(AT_FENNENIA + "varbits: {3909: 1}, skills: {PRAYER: 69}").ticks(1).did("Pray", "flick [PROTECT_FROM_MAGIC, CHIVALRY]"));
        assertTrue(new Run(AT_FENNENIA + "varbits: {3909: 1}").ticks(1).did("Pray", "flick [PROTECT_FROM_MAGIC, PIETY]"));
    }

    @Test
    void tickEatFindsNoNpcUnderItsHiddenName()
    {
        Run run = new Run(AT_FENNENIA + ITEMS + "boosted: {HITPOINTS: 20}, inventory: [{id: 385}]").ticks(1);

        assertFalse(run.did("Tick eat", ""));
        assertFalse(run.failed("Tick eat"));
    }

    @Test
    void eatLooksForFoodUnderItsHiddenActionUnlessAFirebombIsFalling()
    {
        String hurt = AT_FENNENIA + ITEMS + "boosted: {HITPOINTS: 40}, inventory: [{id: 385}], ";
        assertTrue(new Run(hurt).ticks(1).failed("Eat"));
        assertFalse(new Run(hurt + FIREBOMB).ticks(1).failed("Eat"));
        assertFalse(new Run(hurt.replace(AWAKE, ASLEEP)).ticks(1).failed("Eat"));
    }

    @Test
    void antifireIsLookedForUnderItsHiddenNameOnlyWhileUnprotected()
    {
        String armed = AT_FENNENIA + ITEMS + "inventory: [{id: 385}], ";
        assertTrue(new Run(armed).ticks(1).failed("Drinking Antifire Potion"));
        assertFalse(new Run(armed + "antifire: true").ticks(1).failed("Drinking Antifire Potion"));
        assertFalse(new Run(armed + FIREBOMB).ticks(1).failed("Drinking Antifire Potion"));
    }

    @Test
    void prayerPotionIsLookedForUnderItsHiddenNameAtTwentyPrayerOrLess()
    {
        String armed = AT_FENNENIA + ITEMS + "inventory: [{id: 385}], ";
        assertTrue(new Run(armed + "boosted: {PRAYER: 20}").ticks(1).failed("Prayer pot"));
        assertFalse(new Run(armed + "boosted: {PRAYER: 21}").ticks(1).failed("Prayer pot"));
    }

    @Test
    void venomCureIsLookedForFiveSecondsAfterThePoisonVarpChanged() throws InterruptedException
    {
        Run run = new Run(AT_FENNENIA + ITEMS + "venomed: true, inventory: [{id: 385}], events: [{tick: 1, type: 'varp', id: 102, value: 1000000}]");
        assertFalse(run.ticks(1).failed("Venom"));

        Thread.sleep(5100);
        assertTrue(run.ticks(1).failed("Venom"));
    }

    @Test
    void drinksACombatPotionAndRecordsTheAction()
    {
        Run run = new Run(AT_FENNENIA + ITEMS + "inventory: [{id: 2436}]").ticks(1);

        assertTrue(run.did("Drinking Combat Potion", "interact item 2436 Super combat potion(4): Drink"));
        assertEquals(1, run.plugin.taskContext.getLastActionTick());
        assertFalse(new Run(AT_FENNENIA + ITEMS + FIREBOMB + "inventory: [{id: 2436}]").ticks(1).did("Drinking Combat Potion", ""));
    }

    @Test
    void specialAttackFreesASlotFirstWithAFullInventoryAndWaitsOutTheAcid()
    {
        String spec = AT_FENNENIA.replace("interacting: true", "interacting: true, healthRatio: 30, healthScale: 30") + ITEMS;
        Run run = new Run(spec + "inventory: [{id: 11804}]").ticks(1);
        assertTrue(run.did("Spec", "interact item 11804"));
        assertTrue(run.did("Spec", "toggle special attack on"));

        StringBuilder full = new StringBuilder("inventory: [{id: 11804}, {id: 1751}");
        for (int i = 2; i < 28; i++)
        {
            full.append(", {id: 385}");
        }
        Run crowded = new Run(spec + full + "]").ticks(1);
        assertTrue(crowded.did("Spec", "interact item 1751"));
        assertFalse(crowded.did("Spec", "toggle"));

        Run acid = new Run(spec.replace("healthScale: 30", "healthScale: 30, animation: 7957") + "inventory: [{id: 11804}]").ticks(1);
        assertFalse(acid.did("Spec", ""));
        Run wounded = new Run(spec.replace("healthRatio: 30", "healthRatio: 14") + "inventory: [{id: 11804}]").ticks(1);
        assertFalse(wounded.did("Spec", ""));
    }

    @Test
    void freeingASlotPrefersHidesElseTheCheapestTradableStack()
    {
        StringBuilder full = new StringBuilder(AT_FENNENIA.replace("interacting: true", "interacting: true, healthRatio: 30, healthScale: 30")
                + ITEMS + "items: {1: {price: 5}, 2: {price: 1, tradable: true}, 3: {price: 3, tradable: true}}, inventory: [{id: 11804}, {id: 1}, {id: 3}");
        for (int i = 3; i < 28; i++)
        {
            full.append(", {id: 2, quantity: 10}");
        }
        assertTrue(new Run(full + "]").ticks(1).did("Spec", "interact item 3"));
    }

    @Test
    void attacksInItsGearUnlessSheIsSpittingAcid()
    {
        String loadout = "config: {bankLoadout: {loadouts: [{equipment: [4170]}]}}, inventory: [{id: 4170}], specEnergy: 0, ";
        Run run = new Run(AT_FENNENIA + ITEMS + loadout).ticks(1);
        assertTrue(run.did("Attack", "wear item 4170"));
        assertTrue(run.did("Attack", "interact NPC 8058"));

        Run acid = new Run(AT_FENNENIA.replace("interacting: true", "interacting: true, animation: 7957") + ITEMS + loadout).ticks(1);
        assertFalse(acid.did("Attack", ""));
    }

    @Test
    void lootsTheMostValuableGroundItemAfterTheKill()
    {
        String ground = "groundItems: [{id: 1751, quantity: 2}, {id: 1303}, {id: 385, quantity: 3}], ";
        Run run = new Run(FIGHT + SAFE_SPOT + ITEMS + ground).ticks(1);

        assertTrue(run.did("Loot", "interact ground item 1303"));
    }

    @Test
    void lootSkipsHidesWhenToldAndCheapItemsWithAFullInventory()
    {
        String hides = FIGHT + SAFE_SPOT + ITEMS + "groundItems: [{id: 1751, quantity: 20}, {id: 1303}], ";
        assertTrue(new Run(hides).ticks(1).did("Loot", "interact ground item 1751"));
        assertTrue(new Run(hides + "config: {ignoreHides: true}").ticks(1).did("Loot", "interact ground item 1303"));

        StringBuilder full = new StringBuilder(FIGHT + SAFE_SPOT + ITEMS + "groundItems: [{id: 1751}], inventory: [{id: 385}");
        for (int i = 1; i < 28; i++)
        {
            full.append(", {id: 385}");
        }
        Run crowded = new Run(full + "]").ticks(1);
        assertFalse(crowded.did("Loot", ""));
        assertFalse(crowded.failed("Loot"));
    }

    @Test
    void pokesTheSleepingDragonOnlyWithRoomForAnotherKill()
    {
        Run run = new Run(FIGHT + SAFE_SPOT + "npcs: [" + ASLEEP + "], config: {multiple: 0}").running(false).ticks(2);
        assertTrue(run.did("Poke", "interact NPC 8058"));
        assertFalse(run.plugin.isRunning());

        Run full = new Run(FIGHT + SAFE_SPOT + "npcs: [" + ASLEEP + "]").running(false).ticks(2);
        assertFalse(full.did("Poke", ""));
        assertTrue(full.plugin.isRunning());
        assertTrue(full.did("Walking to bank", "walk to"));
    }

    @Test
    void readiesTheStaffAndCrumblesTheZombifiedSpawn()
    {
        Run run = new Run(AT_FENNENIA.replace("}]", "}, {id: 8063, name: 'Zombified spawn', worldLocation: {x: 2276, y: 4031}}]")
                + ITEMS + "inventory: [{id: 4170}]").ticks(1);
        assertTrue(run.did("Killing zombified spawn", "interact item 4170"));
        assertTrue(run.did("Killing zombified spawn", "cast CRUMBLE_UNDEAD on NPC 8063"));

        Run casting = new Run(AT_FENNENIA.replace("interacting: true", "interacting: true, animation: 7960") + ITEMS + "inventory: [{id: 4170}]").ticks(1);
        assertTrue(casting.did("Killing zombified spawn", "interact item 4170"));
        assertFalse(casting.did("Killing zombified spawn", "cast"));
    }

    @Test
    void walksBackToTheSafeSpotSixTilesSouthOfHerCentre()
    {
        Run run = new Run(FIGHT + "localPlayer: {worldLocation: {x: 2280, y: 4030}}, npcs: [" + AWAKE + "]").ticks(1);
        assertTrue(run.did("Walking to original safe spot", "set destination (2275, 4030, 0)"));

        assertFalse(new Run(AT_FENNENIA).ticks(1).did("Walking to original safe spot", ""));
    }

    @Test
    void boltSwapLooksForBoltsUnderTheirHiddenNamesWhileSheFights()
    {
        assertTrue(new Run(AT_FENNENIA + ITEMS + "inventory: [{id: 385}]").ticks(1).failed("Swapping bolts"));
        assertFalse(new Run(AT_FENNENIA.replace(AWAKE, ASLEEP) + ITEMS + "inventory: [{id: 385}]").ticks(1).failed("Swapping bolts"));
    }

    @Test
    void alchsAListedDropWhenAlchingIsOn()
    {
        String drop = AT_FENNENIA + ITEMS + "inventory: [{id: 1303}], ";
        assertTrue(new Run(drop + "config: {alch: true}").ticks(1).did("Alching item", "cast HIGH_LEVEL_ALCHEMY on item 1303"));
        assertFalse(new Run(drop).ticks(1).did("Alching item", ""));
        assertFalse(new Run(drop + "config: {alch: true}, skills: {MAGIC: 54}").ticks(1).did("Alching item", ""));
    }

    @Test
    void fightTasksActOnlyInTheFightInstance()
    {
        String drop = SAFE_SPOT + ITEMS + "npcs: [" + AWAKE + "], inventory: [{id: 1303}], config: {alch: true}, ";
        assertFalse(new Run(drop + "instanced: true, mapRegions: [9022]").ticks(1).did("Alching item", ""));
        assertFalse(new Run(drop + "mapRegions: [9023]").ticks(1).did("Alching item", ""));
    }
}
