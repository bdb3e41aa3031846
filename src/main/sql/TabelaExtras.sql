-- Extras exercises (TabelaExtras.db, table Extras). The app only reads this table.
-- ex_id: "e" + number. poziom: level shown in the list.
-- ex_points: price in playing points (0 = free, labelled new; 1 = shows a price, granted on tap;
-- 2 or more = buy dialog).
PRAGMA user_version = 1;

CREATE TABLE Extras(
    id integer primary key autoincrement not null,
    ex_id varchar(8) not null,
    rud varchar(16) not null,
    notes_name varchar(16) not null,
    notes_val unsigned int not null,
    metr varchar(8) not null,
    schem varchar(256) not null,
    poziom unsigned int not null,
    ex_points unsigned int not null
);

INSERT INTO Extras (ex_id, rud, notes_name, notes_val, metr, schem, poziom, ex_points) VALUES
    ('e1', 'SSR',   '4',  4,  'm44', 'j4r j4l j4r j4l', 1, 0),
    ('e2', 'SSR4R', '4R', 4,  'm44', 'j4rl j4lr j4rl j4lr', 1, 0),
    ('e3', 'SSR4R', '4R', 4,  'm44', 'j4lr j4rl j4lr j4rl | j4rl j4rl j4lr j4lr', 2, 1),
    ('e4', 'SSR',   '8',  8,  'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l', 2, 20),
    ('e5', 'SSR',   '16', 16, 'm44', 'j16r j16l j16r j16l j16r j16l j16r j16l | j16l j16r j16l j16r j16l j16r j16l j16r', 3, 50),
    ('e6', 'DSR',   '8',  8,  'm34', 'j8r j8r j8l j8l j8r j8r', 1, 0),
    ('e7', 'F',     '2',  2,  'm44', 'f2r f2l | f2l f2r', 1, 0);

-- One free level-1 exercise for every other rudiment that ExtrasExerciseFragment's spinners offer.
INSERT INTO Extras (ex_id, rud, notes_name, notes_val, metr, schem, poziom, ex_points) VALUES
    ('e8', 'SS4',      '8T',  12, 'm128', 'j8r j8l j8r j8l j8r j8l j8r j8l j8r j8l j8r j8l', 1, 0),
    ('e9', 'SS7',      '8T',  12, 'm128', 'j8r j8l j8r j8l j8r j8l j8r j8l j8r j8l j8r j8l', 1, 0),
    ('e10','DSRA',     '8',   8,  'm44', 'j8r j8r j8l j8l j8r j8r j8l j8l | j8r j8r j8l j8l j8r j8r j8l j8l', 1, 0),
    ('e11','IDSR',     '8',   8,  'm44', 'j8r j8l j8l j8r j8r j8l j8l j8r | j8r j8l j8l j8r j8r j8l j8l j8r', 1, 0),
    ('e12','DSRIDSR',  '8',   8,  'm44', 'j8r j8r j8l j8l j8r j8l j8l j8r | j8r j8r j8l j8l j8r j8l j8l j8r', 1, 0),
    ('e13','5SR',      '16',  16, 'm24', 'j16r j16r j16l j16l j16r j16l j16l j16r | j16r j16l j16r j16r j16l j16l j16r j16l', 1, 0),
    ('e14','7SR',      '16',  16, 'm24', 'j16r j16r j16l j16l j16r j16r j16l j16l | j16l j16r j16r j16l j16l j16r j16r j16r', 1, 0),
    ('e15','9SR',      '16',  16, 'm24', 'j16r j16r j16l j16l j16r j16r j16l j16l | j16r j16l j16l j16r j16r j16l j16l j16r', 1, 0),
    ('e16','5SR7SR9SR','16',  16, 'm24', 'j16r j16r j16l j16l j16r j16l j16l j16r | j16r j16l j16r j16r j16l j16l j16r j16r', 1, 0),
    ('e17','SP1',      '8',   8,  'm44', 'j8r j8l j8r j8r j8l j8r j8l j8l | j8r j8l j8r j8r j8l j8r j8l j8l', 1, 0),
    ('e18','SP2',      '8',   8,  'm44', 'j8r j8r j8l j8r j8l j8l j8r j8l | j8r j8r j8l j8r j8l j8l j8r j8l', 1, 0),
    ('e19','SP3',      '8',   8,  'm44', 'j8r j8l j8l j8r j8l j8r j8r j8l | j8r j8l j8l j8r j8l j8r j8r j8l', 1, 0),
    ('e20','SP4',      '8',   8,  'm44', 'j8r j8l j8r j8l j8l j8r j8l j8r | j8r j8l j8r j8l j8l j8r j8l j8r', 1, 0),
    ('e21','SP1234',   '8',   8,  'm44', 'j8r j8l j8r j8r j8l j8r j8l j8l | j8r j8r j8l j8r j8l j8l j8r j8l', 1, 0),
    ('e22','DP',       '8',   8,  'm44', 'j8r j8l j8r j8l j8r j8r j8l j8r | j8l j8r j8l j8l j8r j8l j8r j8l', 1, 0),
    ('e23','TP',       '8',   8,  'm44', 'j8r j8l j8r j8l j8r j8l j8r j8r | j8l j8r j8l j8r j8l j8r j8l j8l', 1, 0),
    ('e24','SPDPTP',   '8',   8,  'm44', 'j8r j8l j8r j8r j8l j8r j8l j8l | j8r j8l j8r j8l j8r j8r j8l j8r', 1, 0),
    ('e25','SPD1',     '8',   8,  'm44', 'j8r j8l j8r j8r j8l j8l j8l j8r | j8l j8l j8r j8r j8r j8l j8r j8r', 1, 0),
    ('e26','SPD2',     '8',   8,  'm44', 'j8r j8r j8l j8r j8l j8l j8l j8l | j8r j8l j8r j8r j8r j8r j8l j8r', 1, 0),
    ('e27','SPD3',     '8',   8,  'm44', 'j8r j8l j8l j8r j8r j8l j8l j8r | j8r j8l j8l j8r j8r j8l j8l j8r', 1, 0),
    ('e28','SPD4',     '8',   8,  'm44', 'j8r j8l j8r j8l j8l j8r j8l j8r | j8l j8r j8r j8l j8r j8l j8r j8l', 1, 0),
    ('e29','SPD1234',  '8',   8,  'm44', 'j8r j8l j8r j8r j8l j8l j8l j8r | j8l j8l j8r j8r j8r j8r j8l j8r', 1, 0),
    ('e30','FA',       '8T',  12, 'm128', 'j8r j8l j8r j8l j8r j8l j8r j8l j8r j8l j8r j8l', 1, 0),
    ('e31','FT',       '8',   8,  'm44', 'j8r j8r j8l j8l j8r j8r j8l j8l | j8r j8r j8l j8l j8r j8r j8l j8l', 1, 0),
    ('e32','FC',       '8',   8,  'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l | j8r j8l j8r j8l j8r j8l j8r j8l', 1, 0),
    ('e33','FP1',      '16',  16, 'm24', 'j16r j16l j16r j16r j16l j16r j16l j16l | j16r j16l j16r j16r j16l j16r j16l j16l', 1, 0),
    ('e34','FP3',      '16',  16, 'm24', 'j16r j16l j16l j16r j16l j16r j16r j16l | j16r j16l j16l j16r j16l j16r j16r j16l', 1, 0),
    ('e35','SFM',      '16',  16, 'm24', 'j16r j16r j16l j16r j16l j16l j16r j16l | j16r j16r j16l j16r j16l j16l j16r j16l', 1, 0),
    ('e36','PF',       '8',   8,  'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l | j8r j8l j8r j8l j8r j8l j8r j8l', 1, 0),
    ('e37','FPD',      '16',  16, 'm24', 'j16r j16l j16r j16r j16l j16l j16l j16r | j16l j16l j16r j16r j16r j16l j16r j16r', 1, 0),
    ('e38','SAT',      '16T', 24, 'm68', 'j16r j16r j16l j16r j16r j16l j16r j16r j16l j16r j16r j16l', 1, 0),
    ('e39','IFT',      '16',  16, 'm24', 'j16r j16l j16l j16r j16r j16l j16l j16r | j16r j16l j16l j16r j16r j16l j16l j16r', 1, 0),
    ('e40','IFT2',     '16',  16, 'm24', 'j16r j16l j16l j16r j16r j16l j16l j16r | j16r j16l j16l j16r j16r j16l j16l j16r', 1, 0),
    ('e41','FD',       '16',  16, 'm24', 'j16r j16l j16l j16r j16r j16l j16l j16r | j16r j16l j16l j16r j16r j16l j16l j16r', 1, 0),
    ('e42','D',        '16',  16, 'm24', 'j16r j16l j16r j16l j16r j16l j16r j16l | j16r j16l j16r j16l j16r j16l j16r j16l', 1, 0),
    ('e43','SDT',      '16',  16, 'm24', 'j16r j16l j16l j16r j16r j16l j16l j16r | j16r j16l j16l j16r j16r j16l j16l j16r', 1, 0),
    ('e44','DDT',      '16',  16, 'm24', 'j16r j16l j16r j16l j16l j16r j16l j16r | j16r j16l j16r j16l j16l j16r j16l j16r', 1, 0),
    ('e45','L25',      '16',  16, 'm24', 'j16r j16l j16r j16l j16r j16l j16r j16l | j16r j16l j16r j16l j16r j16l j16r j16l', 1, 0),
    ('e46','SD',       '16',  16, 'm24', 'j16r j16l j16r j16r j16l j16r j16l j16l | j16r j16l j16r j16r j16l j16r j16l j16l', 1, 0),
    ('e47','DP1',      '16',  16, 'm24', 'j16r j16l j16r j16r j16l j16r j16l j16l | j16r j16l j16r j16r j16l j16r j16l j16l', 1, 0),
    ('e48','DP2',      '16',  16, 'm24', 'j16r j16l j16r j16l j16r j16r j16l j16r | j16l j16r j16l j16l j16r j16l j16r j16l', 1, 0),
    ('e49','SR',       '8T',  12, 'm128', 'j8r j8l j8r j8l j8l j8r j8l j8r j8r j8l j8r j8l', 1, 0),
    ('e50','DR',       '8T',  12, 'm128', 'j8r j8l j8r j8l j8r j8l j8l j8r j8l j8r j8l j8r', 1, 0),
    ('e51','TR',       '8T',  12, 'm128', 'j8r j8l j8r j8l j8r j8l j8r j8l j8l j8r j8l j8r', 1, 0),
    ('e52','A',        '4',   4,  'm44', 'j4r j4l j4r j4l | j4r j4l j4r j4l', 1, 0);
